/*
 * Supplies the authenticator the platform account system calls for this app's account type. Only
 * account removal gets a real answer, and it always allows removal. Adding an account returns an
 * empty bundle, and every other request returns null, so no credentials or tokens are served
 * through this class.
 */
package com.mivinex.huhutong.common;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Bundle;

public class AccountAuthenticator extends AbstractAccountAuthenticator
{
	
	private String tag = "AccountAuthenticator";
	private Context context;
	
	public AccountAuthenticator(Context context)
	{
		super(context);
		
		this.context = context;
	}
	
	
	
	@Override
	public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException
	{
		// The returned bundle holds no intent and no account entries.
		return new Bundle();
	}
	
	@Override
	public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
	{
		return null;
	}
	
	@Override
	public Bundle editProperties(AccountAuthenticatorResponse response, String accountType)
	{
		return null;
	}
	
	@Override
	public Bundle getAccountRemovalAllowed(AccountAuthenticatorResponse response, Account account)
	{
		Bundle result = new Bundle();
		// KEY_BOOLEAN_RESULT set to true lets AccountManager remove any account it asks about,
		// with no check of the account passed in.
		result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true);
		
		return result;
	}
	
	@Override
	public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException
	{
		return null;
	}
	
	@Override
	public String getAuthTokenLabel(String authTokenType)
	{
		return null;
	}
	
	@Override
	public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) throws NetworkErrorException
	{
		return null;
	}
	
	@Override
	public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
	{
		return null;
	}
	
}
