/*
 * Credential controller for creating a password. It holds the request, callback executor and
 * cancellation signal in public fields, set from outside this class. The constructor creates its
 * result receiver once, bound to a handler on the main looper.
 */
package unnamed;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController$resultReceiver$1;

import java.util.concurrent.Executor;

public final class CreatePasswordController extends CredentialControllerBase {

  public CredentialRequest credentialRequest;

  public Executor callbackExecutor;

  public CancellationSignal cancellationSignal;

  public final CredentialProviderCreatePasswordController$resultReceiver$1 resultReceiver;

  public CreatePasswordController(final Context context) {
    super();
    // Dereferences the context only so that a null argument throws immediately.
    context.getClass();
    final var handler = new Handler(Looper.getMainLooper());
    this.resultReceiver = new CredentialProviderCreatePasswordController$resultReceiver$1(this, handler);
  }
}
