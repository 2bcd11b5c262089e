/*
 * A single consumer class that routes each incoming value to one of four static kb0 methods,
 * chosen by kind, and passes the stored target and index along with it. Kinds 0, 1 and 2 go to d,
 * b and a. Any other kind goes to c. The value must be an af, or the cast throws
 * ClassCastException.
 */
package unnamed;

import yads.af;
import yads.kb0;
import yads.nf1;
import yads.ye;

public final class DispatchConsumer implements nf1 {
  public final int kind;

  public final ye target;

  public final int index;

  public DispatchConsumer(ye target, int index, int kind) {
    this.kind = kind;
    this.target = target;
    this.index = index;
  }

  @Override
  public final void invoke(Object value) {
    switch (this.kind) {
      case 0: {
        int i = this.index;
        af msg = (af) value;
        kb0.d(this.target, i, msg);
        return;
      }
      case 1: {
        int i = this.index;
        af msg = (af) value;
        kb0.b(this.target, i, msg);
        return;
      }
      case 2: {
        int i = this.index;
        af msg = (af) value;
        kb0.a(this.target, i, msg);
        return;
      }
      default: {
        int i = this.index;
        af msg = (af) value;
        kb0.c(this.target, i, msg);
        return;
      }
    }
  }
}
