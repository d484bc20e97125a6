/*
 * Shows the signed-in user's avatar and nickname, or an empty avatar and a login prompt, and
 * routes taps on its rows. showUser reads the session from SessionManager and runs on resume, when
 * the fragment is shown again after being hidden, and when a REQUEST_REFRESH result comes back as
 * RESULT_OK. onClick checks the session first and sends a logged-out user to the login route;
 * otherwise it opens the screen that matches the tapped row.
 */
package com.pi.town.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pi.town.R;
import com.pi.town.activity.AccountManagerActivity;
import com.pi.town.activity.MsgListActivity;
import com.pi.town.activity.MyBalanceActivity;
import com.pi.town.activity.ShareMoneyActivity;
import com.pi.town.activity.SysMsgActivity;
import com.pi.town.activity.SysSettingActivity;
import com.pi.town.activity.UserHistoryActivity;
import com.pi.town.api.response.LoginResponse;
import com.pi.town.router.RouteNavigator;
import com.pi.town.util.SessionManager;

/**
 * The "me" tab: the logged-in user or a login entry, and the way into the user's own screens.
 * Every row but the header needs a session; a logged-out tap goes to the login screen.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /** Screens that can end or change the session report back with RESULT_OK. */
    public static final int REQUEST_REFRESH = 130;

    private SimpleDraweeView avatar;
    private TextView nickname;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        avatar = view.findViewById(R.id.mine_avatar);
        nickname = view.findViewById(R.id.mine_nickname);
        // Each id must exist in fragment_mine, as findViewById's result is used without a null
        // check. The header row is included so that a logged-out tap on it also reaches login.
        int[] rows = {R.id.mine_user_layout, R.id.mine_release, R.id.mine_balance, R.id.mine_share_money,
                R.id.mine_history, R.id.mine_msg, R.id.mine_sys_msg, R.id.mine_account, R.id.mine_setting};
        for (int id : rows) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showUser();
    }

    /**
     * Hiding and showing the fragment, as when switching tabs, doesn't call onResume, so the
     * header is refreshed here too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        if (!SessionManager.isLogin(getActivity())) {
            // Clears the avatar so a previous user's picture doesn't stay after logout.
            avatar.setImageURI((String) null);
            nickname.setText("登录/注册");
            return;
        }
        LoginResponse user = SessionManager.getUser(getActivity());
        avatar.setImageURI(user.getAvatar());
        // Falls back to the mobile number when no nickname is set.
        nickname.setText(user.getNickname() != null ? user.getNickname() : user.getMobile());
    }

    @Override
    public void onClick(View v) {
        // Checked on every tap, so a session that ends while this tab is visible still leads to
        // login.
        if (!SessionManager.isLogin(getActivity())) {
            RouteNavigator.navigate(getActivity(), "/app/LoginActivity");
            return;
        }
        int id = v.getId();
        if (id == R.id.mine_release) {
            RouteNavigator.navigate(getActivity(), "/app/MyReleaseActivity");
        } else if (id == R.id.mine_balance) {
            startActivity(new Intent(getActivity(), MyBalanceActivity.class));
        } else if (id == R.id.mine_share_money) {
            startActivity(new Intent(getActivity(), ShareMoneyActivity.class));
        } else if (id == R.id.mine_history) {
            startActivity(new Intent(getActivity(), UserHistoryActivity.class));
        } else if (id == R.id.mine_msg) {
            // Started on the host activity, so the result arrives at the activity with code
            // REQUEST_REFRESH; this fragment's onActivityResult sees it only if the activity
            // passes it on.
            getActivity().startActivityForResult(new Intent(getActivity(), MsgListActivity.class), REQUEST_REFRESH);
        } else if (id == R.id.mine_sys_msg) {
            startActivity(new Intent(getActivity(), SysMsgActivity.class));
        } else if (id == R.id.mine_setting) {
            startActivity(new Intent(getActivity(), SysSettingActivity.class));
        } else {
            // Reached by mine_account and also by the header row mine_user_layout, so a logged-in
            // tap on the header opens account management.
            getActivity().startActivityForResult(new Intent(getActivity(), AccountManagerActivity.class), REQUEST_REFRESH);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the header unchanged.
        if (requestCode == REQUEST_REFRESH && resultCode == Activity.RESULT_OK) {
            showUser();
        }
    }
}
