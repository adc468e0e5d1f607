/*
 * Stand-in for the sign-in service, which is not in this code: the user is always signed in as
 * account 1, the account the app's tasks load, with a session token made at start.
 */
package com.talvetor.signin;

import com.talvetor.server.entity.UserData;

import java.util.UUID;

public class SignInStandIn {

    public static UserData signedInUser() {
        UserData user = new UserData();
        user.setAccountId(1);
        user.setToken(UUID.randomUUID().toString());
        return user;
    }
}
