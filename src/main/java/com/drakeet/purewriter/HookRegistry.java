/*
 * Keeps optional global hooks that decorate Runnable and Token values. The setters install a
 * Transformer, and the wrap methods pass each value through it, returning the value unchanged
 * while no hook is set. Passing null to a setter removes that hook.
 */
package com.drakeet.purewriter;

public final class HookRegistry {
  private static volatile Transformer<Runnable, Runnable> runnableHook;
  private static volatile Transformer<Token, Token> tokenHook;

  public static void setRunnableHook(Transformer<Runnable, Runnable> hook) {
    runnableHook = hook;
  }

  public static void setTokenHook(Transformer<Token, Token> hook) {
    tokenHook = hook;
  }

  public static Runnable wrapRunnable(Runnable undecorated) {
    // Reading the volatile field once means a hook cleared by another thread cannot turn null
    // between the check and the call.
    Transformer<Runnable, Runnable> f = runnableHook;
    if (f == null) {
      return undecorated;
    }

    try {
      return f.transform(undecorated);
    } catch (Throwable e) {
      throw ExceptionHelper.propagate(e);
    }
  }

  public static Token wrapToken(Token undecorated) {
    Transformer<Token, Token> f = tokenHook;
    if (f == null) {
      return undecorated;
    }

    try {
      return f.transform(undecorated);
    } catch (Throwable e) {
      throw ExceptionHelper.propagate(e);
    }
  }
}
