// Stand-in for the Facebook SDK's FacebookException (facebook-login is not on the build's library list).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
