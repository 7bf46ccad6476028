/*
 * Sets up five static tokens when the class is initialized, in field order. Four are built by
 * Lazies calls, each given a provider object whose getToken reads a nested holder's static field.
 * The JVM creates that holder's token only when the holder class is first initialized. Only the
 * tokens for B, C and E have public getters.
 */
package com.drakeet.purewriter;

public final class Providers
{
	static final Token providerE = Lazies.initTokenA(new HolderAProvider());
	static final Token providerB = Lazies.initTokenB(new HolderBProvider());
	static final Token providerC = Lazies.initTokenC(new HolderCProvider());
	static final Token sharedProvider = SharedToken.getInstance();
	static final Token providerD = Lazies.initTokenD(new HolderDProvider());

	/**
	 * Each call passes the stored token through HookRegistry.wrapToken again, because nothing here
	 * caches the wrapped result.
	 */
	public static Token getProviderB()
	{
		return HookRegistry.wrapToken(Providers.providerB);
	}

	public static Token getProviderC()
	{
		return HookRegistry.wrapToken(Providers.providerC);
	}

	public static Token getProviderE()
	{
		return HookRegistry.wrapToken(Providers.providerE);
	}

	// each holder creates its token when it is first accessed
	static final class HolderA
	{
		static final Token token = new TokenA();
	}

	static final class HolderB
	{
		static final Token token = new TokenB();
	}

	static final class HolderC
	{
		static final Token token = new TokenC();
	}

	static final class HolderD
	{
		static final Token token = new TokenD();
	}

	static final class HolderAProvider implements TokenSource
	{
		public Token getToken()
		{
			return HolderA.token;
		}

		/**
		 * Returns the same object as getToken, but typed as Object to match TokenSource.
		 */
		@Override
		public Object token()
		{
			return getToken();
		}
	}

	static final class HolderBProvider implements TokenSource
	{
		public Token getToken()
		{
			return HolderB.token;
		}

		@Override
		public Object token()
		{
			return getToken();
		}
	}

	static final class HolderCProvider implements TokenSource
	{
		public Token getToken()
		{
			return HolderC.token;
		}

		@Override
		public Object token()
		{
			return getToken();
		}
	}

	static final class HolderDProvider implements TokenSource
	{
		public Token getToken()
		{
			return HolderD.token;
		}

		@Override
		public Object token()
		{
			return getToken();
		}
	}
}
