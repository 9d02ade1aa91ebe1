/*
 * Profile screen for the signed-in user. It shows the stored name, then updates the name from
 * UserViewModel's userInfo after a rename. Rename, logout and account deletion are handed to the
 * view model, with deletion behind a confirm dialog.
 */
package com.zaltabex.module_user.activity.info;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zaltabex.libbasecoreui.dialog.CommonTipsDialog;
import com.zaltabex.libbasecoreui.user.UserInfoUtils;
import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel;
import com.zaltabex.module_user.R;
import com.zaltabex.module_user.activity.UserViewModelBaseActivity;
import com.zaltabex.module_user.model.UserViewModel;

/**
 * The signed-in user: rename, log out, or delete the account after a confirm.
 */
public class UserInfoActivity extends UserViewModelBaseActivity {
    /**
     * A plain instance, created with the activity and handed to the base class through
     * setBaseViewModel.
     */
    private final UserViewModel userViewModel = new UserViewModel();

    @Override
    public BaseViewModel setBaseViewModel() {
        return userViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate calls setBaseViewModel, which works because the field initializer has
        // already run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        TextView name = findViewById(R.id.tvInfoName);
        EditText newName = findViewById(R.id.etInfoName);
        // This assumes a stored user; without one, getUserInfoEntity returns null and this line
        // throws.
        name.setText(UserInfoUtils.getInstance().getUserInfoEntity().getUserInfo().getUser_name());
        // Fires after a successful rename, when the view model sets the new profile.
        userViewModel.userInfo.observe(this, user -> name.setText(user.getUser_name()));
        findViewById(R.id.ivInfoBack).setOnClickListener(v -> finish());
        // The name is sent as typed, without trimming.
        findViewById(R.id.btnRename).setOnClickListener(v -> userViewModel.rename(this, newName.getText().toString()));
        findViewById(R.id.btnLogout).setOnClickListener(v -> userViewModel.logout(this));
        findViewById(R.id.btnDeleteUser).setOnClickListener(v -> {
            CommonTipsDialog dialog = new CommonTipsDialog(this, "注销后账号无法恢复，确定注销吗？");
            // Deletion starts only from the dialog's confirm; closing the dialog sends nothing.
            dialog.setConfirmListener(confirm -> userViewModel.deleteUser(this));
            dialog.show();
        });
    }
}
