package com.garneza.ani.account;

import android.content.Intent;

import com.garneza.ani.Screens;
import com.garneza.ani.data.bean.LoginResponse;
import com.garneza.ani.mvc.model.UserInfo;
import com.garneza.ani.ui.activity.PageHostActivity;
import com.garneza.ani.ui.activity.PageType;

import org.robolectric.RuntimeEnvironment;

/** Test helper of the account tests: a signed-in user and the pages the app hosts in PageHostActivity. */
final class Account {
    private Account() {
    }

    /** Keeps a user the way the login screens do once the server has answered. */
    static void signedIn() {
        LoginResponse login = new LoginResponse();
        login.data = new LoginResponse.DataBean();
        login.data.uid = "u1";
        login.data.fid = "f1";
        UserInfo user = new UserInfo();
        user.user_name = "Ann";
        user.user_gender = "1";
        user.email = "ann@example.com";
        user.phone = "";
        user.user_birth = "";
        UserSession.saveUser(login, user);
    }

    /** A page as the app opens it: PageHostActivity with the page's value. */
    static PageHostActivity page(PageType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PageHostActivity.class)
                .putExtra(PageHostActivity.BUNDLE_KEY_PAGE, type.getValue());
        return Screens.open(PageHostActivity.class, intent);
    }
}
