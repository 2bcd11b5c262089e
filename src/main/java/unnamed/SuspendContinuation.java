/*
 * Keeps the value it is resumed with and its label, then passes itself back to the owning
 * ResultLoader's resume so the loader can continue from that saved point.
 */
package unnamed;

public final class SuspendContinuation
  extends t51
{
  public Object result;
  public int label;
  public final ResultLoader owner;
  
  public SuspendContinuation(ResultLoader owner, t51 completion)
  {
    super(completion);
    this.owner = owner;
  }
  
  @Override
  public final Object invokeSuspend(Object value)
  {
    this.result = value;
    // Sign bit marks this continuation as being resumed rather than newly created.
    this.label |= Integer.MIN_VALUE;
    value = this.owner.resume(this);
    // The suspension marker is returned unwrapped, and any other result is wrapped before
    // returning.
    if (value == f71.COROUTINE_SUSPENDED) {
      return value;
    }
    return new rl7(value);
  }
}
