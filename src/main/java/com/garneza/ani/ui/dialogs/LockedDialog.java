/*
 * Shows a centred dialog at four fifths of the screen width, whose single message comes from
 * RemoteStringProvider by index. It implements DialogInterface.OnKeyListener with a handler that
 * swallows every key. It also holds a host Activity reference that callers can set and read back.
 */
package com.garneza.ani.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.garneza.ani.R;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ScreenUtil;

public class LockedDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.dHOw)
    TextView messageText;
    public boolean closable;
    private Listener listener;
    private Activity hostActivity;

    public LockedDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public void initViews() {
        messageText.setText(RemoteStringProvider.getInstance().getStringByIndex(1560));
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * As in the other dialogs here, a finishing host Activity makes this a no-op, and a
     * non-Activity context fails the cast.
     */
    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The division happens before the multiplication. For a 1080-pixel screen, 1080 / 5 = 216
        // and 216 * 4 = 864. For 1083 pixels the result is also 864, because the remainder is
        // dropped first.
        layoutParams.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.v9selected_fired;
    }

    // Consumes every key event.
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for every key, Back included, stops default key handling once this object
        // is registered as the dialog's key listener.
        return true;
    }

    public interface Listener {
        void onPrimaryAction();

        void onSecondaryAction();
    }
}
