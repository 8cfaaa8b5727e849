// Stand-in for the Facebook SDK's login screen (facebook-login is not served): the user picks an account of accounts.txt here.
package com.facebook;

import android.content.Intent;

import com.facebook.login.widget.LoginButton;

import stubs.signin.AccountPicker;

public class FacebookActivity extends AccountPicker {
    @Override
    protected String accountsFile() {
        return "com/facebook/accounts.txt";
    }

    @Override
    protected void answer(String email, String firstName, String lastName) {
        setResult(RESULT_OK, new Intent().putExtra(LoginButton.EXTRA_ACCESS_TOKEN, token("https://www.facebook.com", email, firstName, lastName)));
    }
}
