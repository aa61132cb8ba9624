package signin2;

/**
 * The sign-in callback interface that SignInCallbacksStub receives over the binder.
 */
public interface SignInCallbacks {
}
