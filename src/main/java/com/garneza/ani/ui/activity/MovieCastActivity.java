/*
 * Casts a movie URL to a media device on the local network and then controls playback on that
 * device. onCreate reads the URL, id and name from the launching Intent, starts device discovery,
 * and restores the control bar for PathUtils.castDevice, a device shared with other screens.
 * Discovery callbacks fill DeviceAdapter on the UI thread. Tapping a device runs the AppConfig
 * gating checks and then startPlay, which launches the media and passes the device to
 * setCastBarStatus. That method wires the control buttons to the device's MediaControl and polls
 * position and duration through handler and runnable, which must be removed before re-wiring and
 * in onDestroy.
 */
package com.garneza.ani.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.garneza.ani.R;
import com.garneza.ani.base.BaseActivity2;
import com.garneza.ani.core.manager.config.AppConfig;
import com.garneza.ani.core.toast.ToastUtil;
import com.garneza.ani.share.ShareHandlerFactory;
import com.garneza.ani.ui.dialogs.AgreementDialog;
import com.garneza.ani.ui.dialogs.ConfirmDialog2;
import com.garneza.ani.ui.dialogs.LockedDialog;
import com.garneza.ani.ui.dialogs.PurchaseDialog;
import com.garneza.ani.ui.popwindow.SharePopupWindow;
import com.garneza.ani.ui.widget.MyImageView;
import com.garneza.ani.util.NetworkUtils;
import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;
import com.garneza.ani.util.ShareHelper;
import com.garneza.ani.util.DateTimeUtils;
import com.garneza.ani.util.EventReporter;
import com.garneza.ani.util.ThemeUtil;
import com.garneza.ani.util.chromecast.CastHelper;
import com.connectsdk.core.MediaInfo;
import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.capability.VolumeControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

public class MovieCastActivity extends BaseActivity2 {
    private static final String TAG = MovieCastActivity.class.getSimpleName();
    @BindView(R.id.dgtn)
    MyImageView reloadButton;
    @BindView(R.id.dEkK)
    ListView deviceList;
    @BindView(R.id.deDs)
    MyImageView playPauseButton;
    @BindView(R.id.dBYl)
    MyImageView rewindButton;
    @BindView(R.id.deUG)
    MyImageView forwardButton;
    @BindView(R.id.daZQ)
    MyImageView refreshButton;
    @BindView(R.id.dCzL)
    TextView titleText;
    @BindView(R.id.dcaQ)
    SeekBar progressBar;
    @BindView(R.id.dAuf)
    TextView positionText;
    @BindView(R.id.dhRk)
    TextView durationText;
    @BindView(R.id.dHkK)
    MyImageView volumeButton;
    @BindView(R.id.daJf)
    MyImageView stopButton;
    @BindView(R.id.dGQZ)
    TextView emptyText;
    @BindView(R.id.dAyZ)
    LinearLayout castBar;
    @BindView(R.id.dbHR)
    TextView wifiText;
    @BindView(R.id.ddUm)
    TextView hintText;

    /**
     * Media URL handed to the device in startPlay and attached to every reported event; set once
     * in onCreate from the Intent.
     */
    private String playUrl;
    private String movieId;
    private String movieName;
    /**
     * Becomes true only in onActivityResult, after request code 256 while sharing is enabled;
     * while the share lock is on, it is the only thing that lets a tap reach startPlay.
     */
    private boolean isHaveShare;

    /**
     * Created during construction, so it posts to the main thread; it carries the 500 ms polling
     * loop and is cleared in setCastBarStatus, by the stop button, on Finished and in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * The current polling task built by setCastBarStatus; kept in a field so a later call or
     * teardown can cancel exactly this task.
     */
    private Runnable runnable;
    private PurchaseDialog unLockVideoDialog;
    private DiscoveryManager mDiscoveryManager;
    /**
     * The device last tapped in the list; startPlay, the event reports and onDestroy's disconnect
     * all read this field, while setCastBarStatus uses its own parameter of the same name.
     */
    private ConnectableDevice myDevices;

    private ArrayAdapter<ConnectableDevice> mDevicesAdapter;
    private Activity mContext;
    /**
     * Kept in a field so onConfigurationChanged can dismiss the volume popup.
     */
    private PopupWindow popupWindow;
    private SharePopupWindow sharePopup;
    /**
     * Alternates on each onError3: the first failure schedules an automatic retry, the next one
     * asks the user, and then the cycle starts again.
     */
    private boolean isStartAppType = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView calls DiscoveryManager.getInstance(); onDestroy destroys the
        // singleton, so every new instance of this screen initialises it again.
        DiscoveryManager.init(getApplicationContext());
        mContext = this;
        // The three extras are read before initView so that the click listener and the discovery
        // callbacks already see them.
        playUrl = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        movieId = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        movieName = getIntent().getStringExtra(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        initView();
        // playType 0 restores the bar for a device cast to earlier and asks that device for its
        // current title; if PathUtils.castDevice is null, the bar is hidden.
        setCastBarStatus(0, PathUtils.castDevice);
    }


    //初始化搜索设备
    private void initView() {
        // The Wi-Fi label is filled in before discovery starts, so the user can see which network
        // is being searched.
        checkWiFi();
        mDevicesAdapter = new DeviceAdapter(this);
        deviceList.setAdapter(mDevicesAdapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped device is stored in the field before gating, so a later retry from
                // onActivityResult or a dialog still targets it.
                myDevices = (ConnectableDevice) parent.getItemAtPosition(position);
                // Gating: VIP users always play. Without the share lock, play runs while the cast
                // count is below castLimit, and beyond that SearchContainerActivity opens with 21.
                // With the share lock, play runs only after isHaveShare is set; otherwise the lock
                // dialog opens with type "3".
                if (AppConfig.getInstance().isVip()) {
                    startPlay();
                } else {
                    if (!AppConfig.getInstance().isShareLockEnabled()) {
                        if (AppConfig.getInstance().getCastCount() < AppConfig.getInstance().castLimit) {
                            startPlay();
                        } else {
                            SearchContainerActivity.startActivity(mContext, 21);
                        }
                    } else {
                        if (AppConfig.getInstance().isShareLockEnabled()) {
                            //已解封
                            if (isHaveShare) {
                                startPlay();
                            } else {
                                //未解封
                                showLockDialog("3");
                            }
                        }
                    }
                }
            }
        });

        // Discovery is set up with the default device types, pairing off and service integration
        // on, and then started; events reach discoveryManagerListener below.
        mDiscoveryManager = DiscoveryManager.getInstance();
        mDiscoveryManager.registerDefaultDeviceTypes();
        mDiscoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.OFF);
        mDiscoveryManager.setServiceIntegration(true);
        mDiscoveryManager.addListener(discoveryManagerListener);
        DiscoveryManager.getInstance().start();

        // Only spins the refresh icon; the empty-state text is settled when the animation ends.
        startRefresh();
    }


    /**
     * 检测wifi
     */
    private void checkWiFi() {
        // An empty SSID shows a fixed placeholder. An SSID that contains a fixed marker string is
        // replaced by NetworkUtils.getWifiNameFallback before it is shown with a "Wifi:" prefix.
        String wifi = NetworkUtils.getWifiSsid();
        if (TextUtils.isEmpty(wifi)) {
            wifiText.setText(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        } else {
            if (wifi.contains(RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
                wifi = NetworkUtils.getWifiNameFallback();
            }
            wifiText.setText("Wifi" + ":" + wifi);
        }
    }


    private DiscoveryManagerListener discoveryManagerListener = new DiscoveryManagerListener() {

        @Override
        public void onDeviceAdded(DiscoveryManager manager, final ConnectableDevice device) {
            // Each added device is reported on the callback's own thread, before the hop to the UI
            // thread.
            EventReporter.reportDeviceSearch("1", movieId, movieName, "1");
            // Discovery callbacks are moved onto the UI thread because the ArrayAdapter and the
            // views may only be changed there.
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // index only records whether the loop already added the device. add() always
                    // appends, so this keeps the device from being added twice. Example: list [B],
                    // new device A: "A" compared with "B" is below 0, so index becomes 0, A is
                    // added and the add after the loop is skipped.
                    int index = -1;

                    for (int i = 0; i < mDevicesAdapter.getCount(); i++) {
                        ConnectableDevice d = mDevicesAdapter.getItem(i);
                        // Names for the comparison fall back to the model name when the friendly
                        // name is null.
                        String n1 = device.getFriendlyName();
                        String n2 = d.getFriendlyName();
                        if (n1 == null)
                            n1 = device.getModelName();
                        if (n2 == null)
                            n2 = d.getModelName();

                        // Same IP and same friendly name, and, when service integration is off,
                        // also the same service id: the old entry is replaced and the method
                        // returns, so the device is listed only once.
                        if (d.getIpAddress().equals(device.getIpAddress())) {
                            if (TextUtils.equals(d.getFriendlyName(), device.getFriendlyName())) {
                                if (!manager.isServiceIntegrationEnabled()) {
                                    if (d.getServiceId().equals(device.getServiceId())) {
                                        mDevicesAdapter.remove(d);
                                        mDevicesAdapter.add(device);
                                        return;
                                    }
                                }
                            }
                        }

                        if (n1.compareToIgnoreCase(n2) < 0) {
                            index = i;
                            mDevicesAdapter.add(device);
                            break;
                        }
                    }

                    if (index == -1)
                        mDevicesAdapter.add(device);

                    // The empty message is hidden as soon as any device arrives; the null check
                    // covers a callback after the views are gone.
                    if (emptyText != null)
                        emptyText.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onDeviceRemoved(DiscoveryManager manager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // ArrayAdapter.remove removes the first entry equal to this device object.
                    mDevicesAdapter.remove(device);
                }
            });
        }

        @Override
        public void onDeviceUpdated(DiscoveryManager manager, final ConnectableDevice device) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // Redraws the rows so that changed names are shown; the list itself is
                    // unchanged.
                    mDevicesAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onDiscoveryFailed(DiscoveryManager manager, final ServiceCommandError error) {
            Util.runOnUI(new Runnable() {
                @Override
                public void run() {
                    // On a discovery failure every entry is cleared and the empty message is
                    // shown.
                    mDevicesAdapter.clear();
                    if (emptyText != null)
                        emptyText.setVisibility(View.VISIBLE);
                }
            });
        }
    };

    /**
     * Each row shows one discovered device by its friendly name.
     */
    private class DeviceAdapter extends ArrayAdapter<ConnectableDevice> {
        private LayoutInflater inflater;

        public DeviceAdapter(Context context) {
            // Resource 0 is passed because getView inflates its own row layout and never uses the
            // default one.
            super(context, 0);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // A recycled row is reused and only inflated when none exists.
            if (v == null) {
                v = inflater.inflate(R.layout.b6playable_radius, null);
            }

            ConnectableDevice device = this.getItem(position);
            // A missing item returns the row unchanged rather than failing on findViewById.
            if (device == null)
                return v;

            TextView tvName = (TextView) v.findViewById(R.id.dEjg);
            // Only the friendly name is shown; a null name leaves the row text empty.
            tvName.setText(device.getFriendlyName());
            return v;
        }
    }

    /**
     * 播放url
     */
    private void startPlay() {
        try {
            if (myDevices != null && myDevices.getCapability(MediaPlayer.class) != null) {
                MediaInfo mediaInfo = new MediaInfo.Builder(playUrl, "video/*").
                        setTitle(movieName).
                        setDescription(movieName).
                        build();
                // The launch result arrives later through this listener: success reports at once,
                // while onError, onError2 and onError3 each take a different recovery path.
                myDevices.getCapability(MediaPlayer.class).playMedia(mediaInfo, false, new MediaPlayer.LaunchListener() {

                    @Override
                    public void onSuccess(MediaPlayer.MediaLaunchObject object) {
                        noticeCastSuccess();
                    }

                    @Override
                    public void onError(final ServiceCommandError error) {
                        // A launch error is checked against the live play state. Any state other
                        // than Unknown or Idle means media is running, so it is reported as
                        // success. A failed query or a missing MediaControl reports the original
                        // error.
                        if (myDevices != null && myDevices.getMediaControl() != null) {
                            //查询状态
                            myDevices.getMediaControl().getPlayState(new MediaControl.PlayStateListener() {
                                @Override
                                public void onSuccess(MediaControl.PlayStateStatus object) {
                                    if (object != MediaControl.PlayStateStatus.Unknown && object != MediaControl.PlayStateStatus.Idle) {
                                        noticeCastSuccess();
                                    } else {
                                        //投放失败
                                        noticeCastFail(error);
                                    }
                                }

                                @Override
                                public void onError(ServiceCommandError stateError) {
                                    //查询状态失败
                                    noticeCastFail(error);
                                }
                            });
                        } else {
                            noticeCastFail(error);
                        }
                    }

                    @Override
                    public void onError2() {
                        // onError2 shows LockedDialog and does not retry.
                        LockedDialog lockedDialog = new LockedDialog(MovieCastActivity.this);
                        lockedDialog.show();
                    }

                    @Override
                    public void onError3() {
                        // The first onError3 retries startPlay after 3000 ms on a new Handler. The
                        // second one resets the flag and lets ConfirmDialog2 retry on the user's
                        // choice; cancelling does nothing.
                        if (!isStartAppType) {
                            isStartAppType = true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startPlay();
                                }
                            }, 3000);
                        } else {
                            isStartAppType = false;
                            new ConfirmDialog2(MovieCastActivity.this, new ConfirmDialog2.Listener() {
                                @Override
                                public void onStart() {
                                    startPlay();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                        }
                    }
                });

                // The shared device and the control bar are set right after playMedia is called,
                // without waiting for its callback; playType 1 shows movieName as the title.
                PathUtils.castDevice = myDevices;
                setCastBarStatus(1, myDevices);
            }
        } catch (Exception e) {
        }

    }


    /**
     * 点击刷新
     */
    @OnClick({R.id.daZQ, R.id.dcpX, R.id.dgtn})
    public void onNavClick(View view) {
        // Both refresh ids report event "2"/"1"; id, name and type stay empty when no device has
        // been chosen. Refresh re-spins the icon and re-reads Wi-Fi but does not restart
        // discovery.
        switch (view.getId()) {
            case R.id.daZQ:
            case R.id.dgtn:
                String id = "";
                String name = "";
                String type = "";
                if (myDevices != null) {
                    id = myDevices.getFriendlyName();
                    type = myDevices.getConnectedServiceNames();
                    name = myDevices.getModelName();
                }
                EventReporter.reportSignatureEvent("2", movieId, movieName, "1", "1", "", id, "", playUrl, type, name);
                startRefresh();
                refresh();
                break;
            case R.id.dcpX:
                // This id closes the screen; onDestroy then tears down discovery.
                finish();
                break;
        }
    }

    private void startRefresh() {
        // A linear interpolator keeps the spin at a constant speed.
        Animation rotaAnimation = AnimationUtils.loadAnimation(this, R.anim.f1origin_politics);
        rotaAnimation.setInterpolator(new LinearInterpolator());
        rotaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // After the spin, the empty message matches the adapter: hidden when it has
                // devices, shown when it has none.
                if (mDevicesAdapter.getCount() > 0) {
                    if (emptyText != null)
                        emptyText.setVisibility(View.GONE);
                } else {
                    if (emptyText != null)
                        emptyText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        refreshButton.startAnimation(rotaAnimation);
    }


    @Override
    protected int getLayoutId() {
        // Layout that BaseActivity2 inflates, where the @BindView fields are looked up.
        return R.layout.i19checked_image;
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        // Icons are assigned by numeric index through MyImageView.setMyImageDrawable.
        volumeButton.setMyImageDrawable(170);
        rewindButton.setMyImageDrawable(124);
        playPauseButton.setMyImageDrawable(31);
        forwardButton.setMyImageDrawable(86);
        stopButton.setMyImageDrawable(78);
        refreshButton.setMyImageDrawable(154);
        reloadButton.setMyImageDrawable(176);
        // The hint text is fetched at run time by numeric key from RemoteStringProvider.
        hintText.setText(RemoteStringProvider.getInstance().getString(977));
    }

    @Override
    protected void configTheme(io.github.leonhover.theme.ActivityTheme theme) {
        // Applies the app's shared theme and enables theming of menu items.
        ThemeUtil.applyTheme(theme);
        theme.setSupportMenuItemThemeEnable(true);
    }

    @Override
    protected void onThemeChangeType() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen re-reads the Wi-Fi name and redraws the device list.
        refresh();
    }

    private void refresh() {
        //wifi更新
        checkWiFi();
        if (mDevicesAdapter != null) {
            mDevicesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置播放状态
     */
    private void setCastBarStatus(int playType, final ConnectableDevice myDevices) {
        // The parameter shadows the myDevices field, so every listener below acts on the device
        // passed in, which may be PathUtils.castDevice from an earlier screen. Any running poll is
        // removed first, so at most one loop updates the bar.
        try {
            if (runnable != null) {
                handler.removeCallbacks(runnable);
            }

            // The bar is shown only when the device has a MediaControl capability that provides a
            // MediaControl; otherwise it is hidden.
            if (myDevices != null && myDevices.getCapability(MediaControl.class) != null && myDevices.getCapability(MediaControl.class).getMediaControl() != null) {
                castBar.setVisibility(View.VISIBLE);
                final MediaControl mediaControl = myDevices.getCapability(MediaControl.class).getMediaControl();
                if (playType == 0) {
                    //刷新
                    playPauseButton.setMyImageDrawable(9);
                    // In restore mode the title comes from the device's current media; the loaded
                    // movieName would not match what is playing.
                    myDevices.getCapability(MediaPlayer.class).getMediaPlayer().getMediaInfo(new MediaPlayer.MediaInfoListener() {
                        @Override
                        public void onSuccess(MediaInfo object) {
                            titleText.setText(object.getTitle());
                        }

                        @Override
                        public void onError(ServiceCommandError error) {

                        }
                    });
                } else {
                    titleText.setText(movieName);
                }

                //音量
                volumeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportSignatureEvent("2", movieId, movieName, "1", "9", "", myDevices.getFriendlyName(), "", playUrl, myDevices.getConnectedServiceNames(), myDevices.getModelName());
                        showChangeSoundPop(myDevices, volumeButton);
                    }
                });

                //进度
                progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            // Progress is in milliseconds and is shown in seconds while the user
                            // drags; for example, 83000 is formatted from 83.
                            String currentTime = DateTimeUtils.formatSecondsInt(progress / 1000);
                            positionText.setText(currentTime);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        EventReporter.reportSignatureEvent("2", movieId, movieName, "1", "8", "", myDevices.getFriendlyName(), "", playUrl, myDevices.getConnectedServiceNames(), myDevices.getModelName());
                        // The seek is sent only on release, with the progress value in
                        // milliseconds; the device replies are ignored.
                        mediaControl.seek(seekBar.getProgress(), new ResponseListener<Object>() {
                            @Override
                            public void onError(ServiceCommandError error) {

                            }

                            @Override
                            public void onSuccess(Object object) {

                            }
                        });
                    }
                });

                //点击停止
                stopButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventReporter.reportSignatureEvent("2", movieId, movieName, "1", "10", "", myDevices.getFriendlyName(), "", playUrl, myDevices.getConnectedServiceNames(), myDevices.getModelName());
                        // Stop clears the shared device, halts polling, sends stop with no
                        // listener, hides the bar and notifies CastHelper.
                        PathUtils.castDevice = null;
                        if (handler != null && runnable != null) {
                            handler.removeCallbacks(runnable);
                        }
                        mediaControl.stop(null);
                        castBar.setVisibility(View.GONE);
                        CastHelper.onCastStopped(MovieCastActivity.this);
                    }
                });

                //快退
                rewindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A max of 0 means no duration has been received yet, so a warning toast
                        // is shown instead of a seek.
                        if (progressBar.getMax() == 0) {
                            ToastUtil.showWarning(RemoteStringProvider.getInstance().getString(1266));
                            return;
                        }
                        EventReporter.reportSignatureEvent("2", movieId, movieName, "1", "6", "", myDevices.getFriendlyName(), "", playUrl, myDevices.getConnectedServiceNames(), myDevices.getModelName());
                        // Jumps back 10 seconds from the bar position; for example, progress 45000
                        // seeks to 35000.
                        int x = progressBar.getProgress() - 10 * 1000;
                        mediaControl.seek(x, new ResponseListener<Object>() {
                            @Override
                            public void onError(ServiceCommandError error) {

                            }

                            @Override
                            public void onSuccess(Object object) {

                            }
                        });
                    }
                });

                //快进
                forwardButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (progressBar.getMax() == 0) {
                            ToastUtil.showWarning(RemoteStringProvider.getInstance().getString(1266));
                            return;
                        }
                        EventReporter.reportSignatureEvent("2", movieId, movieName, "1", "7", "", myDevices.getFriendlyName(), "", playUrl, myDevices.getConnectedServiceNames(), myDevices.getModelName());
                        // Jumps forward 10 seconds; for example, progress 45000 seeks to 55000.
                        int x = progressBar.getProgress() + 10 * 1000;
                        mediaControl.seek(x, new ResponseListener<Object>() {
                            @Override
                            public void onError(ServiceCommandError error) {

                            }

                            @Override
                            public void onSuccess(Object object) {

                            }
                        });
                    }
                });

                //开始/暂停
                playPauseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The live state is read before toggling, so the button follows the device
                        // rather than the icon; states other than Playing and Paused do nothing.
                        mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                            @Override
                            public void onSuccess(MediaControl.PlayStateStatus object) {
                                EventReporter.reportSignatureEvent("2", movieId, movieName, "1", "5", "", myDevices.getFriendlyName(), "", playUrl, myDevices.getConnectedServiceNames(), myDevices.getModelName());
                                if (object == MediaControl.PlayStateStatus.Playing) {
                                    mediaControl.pause(null);
                                    playPauseButton.setMyImageDrawable(9);
                                } else if (object == MediaControl.PlayStateStatus.Paused) {
                                    mediaControl.play(null);
                                    playPauseButton.setMyImageDrawable(31);
                                }
                            }

                            @Override
                            public void onError(ServiceCommandError error) {

                            }
                        });
                    }
                });

                //状态
                mediaControl.getPlayState(new MediaControl.PlayStateListener() {

                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus object) {
                        if (object == MediaControl.PlayStateStatus.Playing) {
                            playPauseButton.setMyImageDrawable(9);
                        } else if (object == MediaControl.PlayStateStatus.Paused) {
                            playPauseButton.setMyImageDrawable(31);
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {

                    }
                });

                //订阅播放状态
                mediaControl.subscribePlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus object) {
                        // Finished does the same teardown as the stop button, except that no stop
                        // command is sent.
                        if (object == MediaControl.PlayStateStatus.Finished) {
                            if (handler != null && runnable != null) {
                                handler.removeCallbacks(runnable);
                            }
                            castBar.setVisibility(View.GONE);
                            CastHelper.onCastStopped(MovieCastActivity.this);
                            PathUtils.castDevice = null;
                        } else if (object == MediaControl.PlayStateStatus.Playing) {
                            playPauseButton.setMyImageDrawable(9);
                        } else if (object == MediaControl.PlayStateStatus.Paused) {
                            playPauseButton.setMyImageDrawable(31);
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {

                    }
                });

                //位置订阅
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        mediaControl.getPosition(new MediaControl.PositionListener() {
                            @Override
                            public void onSuccess(Long object) {
                                progressBar.setProgress(object.intValue());
                                String currentTime = DateTimeUtils.formatSecondsInt(object.intValue() / 1000);
                                positionText.setText(currentTime);
                            }

                            @Override
                            public void onError(ServiceCommandError error) {

                            }
                        });

                        mediaControl.getDuration(new MediaControl.DurationListener() {
                            @Override
                            public void onSuccess(Long object) {
                                // The duration sets the seek bar range in milliseconds; for
                                // example, 5400000 becomes the max and is formatted from 5400
                                // seconds.
                                progressBar.setMax(object.intValue());
                                String durationTime = DateTimeUtils.formatSecondsInt(object.intValue() / 1000);
                                durationText.setText(durationTime);
                            }

                            @Override
                            public void onError(ServiceCommandError error) {

                            }
                        });
                        handler.postDelayed(this, 500);
                    }
                };

                // The first poll runs straight away instead of after 500 ms.
                handler.post(runnable);
            } else {
                // Without media control the bar stays hidden, and a thrown exception hides it the
                // same way.
                castBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            castBar.setVisibility(View.GONE);
        }
    }


    private void showChangeSoundPop(ConnectableDevice myDevices, View parent) {
        try {

            // Nothing opens when the device has no VolumeControl.
            if (myDevices == null || myDevices.getCapability(VolumeControl.class) == null) {
                return;
            }
            final VolumeControl volumeControl = myDevices.getCapability(VolumeControl.class);

            View popupView = LayoutInflater.from(this).inflate(R.layout.c15news_inlaid, null);
            // The popup is focusable and has a background drawable, so a touch outside can dismiss
            // it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // Measuring with 0, 0 (UNSPECIFIED) gives the popup's size before it is shown, for
            // placing it above the anchor.
            popupView.measure(0, 0);
            int popupWidth = popupView.getMeasuredWidth();
            int popupHeight = popupView.getMeasuredHeight();
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // The popup sits 40 px above the anchor. In landscape its right edge is 40 px left of
            // the anchor's centre; in portrait it is centred. Example: anchor x 500, width 100,
            // popup width 200 gives portrait x = 500 + 50 - 100 = 450.
            if (parent.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - popupWidth - 40, location[1] - popupHeight - 40);
            } else {
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + parent.getWidth() / 2 - popupWidth / 2, location[1] - popupHeight - 40);
            }


            MyImageView myImageView = popupView.findViewById(R.id.dHkK);
            myImageView.setMyImageDrawable(170);
            SeekBar seekBar = popupView.findViewById(R.id.dDup);
            seekBar.setMax(100);
            volumeControl.getVolume(new VolumeControl.VolumeListener() {
                @Override
                public void onSuccess(Float object) {
                    // Device volume runs from 0 to 1 and the bar from 0 to 100; for example, 0.35
                    // becomes 35.
                    seekBar.setProgress((int) (object * 100));
                }

                @Override
                public void onError(ServiceCommandError error) {

                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every change, including the setProgress from getVolume above, sends
                    // setVolume; for example, progress 35 sends 0.35f.
                    volumeControl.setVolume(progress / 100f, null);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 如果是fire tv
     */
    private void showFireTVFailDialog() {
        // Shows an agreement dialog with remote text 1075; both callbacks do nothing.
        new AgreementDialog(this, RemoteStringProvider.getInstance().getString(1075), "", "", new AgreementDialog.AgreementCallback() {

            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {

            }

        }).show();
    }


    /**
     * 播放失败
     */
    private void noticeCastFail(ServiceCommandError error) {
        // Reports failure event "2"/"2" with "message:code". Device fields stay empty when no
        // device is chosen.
        String id = "";
        String type = "";
        String name = "";
        if (myDevices != null) {
            id = myDevices.getFriendlyName();
            type = myDevices.getConnectedServiceNames();
            name = myDevices.getModelName();
        }
        EventReporter.reportSignatureEvent("1", movieId, movieName, "1", "2", "2", id, error.getMessage() + ":" + error.getCode(), playUrl, type, name);
        // A lower-cased service-name string that equals a fixed value gets a dialog; any other
        // failure gets a toast with the error message.
        if (!TextUtils.isEmpty(type) && TextUtils.equals(type.toLowerCase(), RemoteStringProvider.decode(new byte[]{}, new byte[]{}))) {
            //如果是fire tv 提示
            showFireTVFailDialog();
        } else {
            ToastUtil.show("play fail" + ":" + error.getMessage());
        }
    }


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The volume popup was placed for the old orientation, so it is dismissed when the
        // configuration changes.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * 投放成功
     */
    private void noticeCastSuccess() {
        // Reports success event "2"/"1" with the device details, shows a toast and notifies
        // CastHelper that casting started.
        String id = "";
        String type = "";
        String name = "";
        if (myDevices != null) {
            id = myDevices.getFriendlyName();
            type = myDevices.getConnectedServiceNames();
            name = myDevices.getModelName();
        }
        EventReporter.reportSignatureEvent("1", movieId, movieName, "1", "2", "1", id, "", playUrl, type, name);

        ToastUtil.show(RemoteStringProvider.decode(new byte[]{}, new byte[]{}));
        CastHelper.onCastStarted(this);
    }


    /**
     * 显示锁定dialog
     */
    private void showLockDialog(final String type) {
        // Returns early while the unlock dialog or the share popup is showing, so they never
        // stack.
        if (unLockVideoDialog != null && unLockVideoDialog.isShowing()) {
            return;
        }

        if (sharePopup != null && sharePopup.isShowing()) {
            return;
        }

        // Cancelling this dialog fetches share links and builds a SharePopupWindow. Storing it in
        // sharePopup lets the guard above skip later calls while it is showing.
        unLockVideoDialog = new PurchaseDialog(this, type, movieName, movieId, new PurchaseDialog.PurchaseListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void onCancel() {
                ShareHelper.fetchShareLinks(MovieCastActivity.this, RemoteStringProvider.decode(new byte[]{}, new byte[]{}), movieId, movieName, new ShareHelper.ShareLinkCallback() {
                    @Override
                    public void onLinksReady(String shareUrl, String shareText) {
                        sharePopup = new SharePopupWindow(MovieCastActivity.this, shareUrl, shareText);
                    }
                });
            }
        }, getResources().getConfiguration().orientation);

        // Dismissing the dialog by cancel reports a token event with the lock type and "3".
        unLockVideoDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventReporter.reportTokenEvent(type, movieId, movieName, "3");
            }
        });
        unLockVideoDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 256 with sharing enabled marks the share as done and retries playback on
        // the device tapped before.
        if (requestCode == 256 && ShareHandlerFactory.shareEnabled) {
            isHaveShare = true;
            startPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the polling task and everything else queued on this handler, so no callback
        // touches views after destroy.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }

        // A search that ended with no devices is reported as event "2".
        if (mDevicesAdapter.getCount() == 0) {
            EventReporter.reportDeviceSearch("2", movieId, movieName, "1");
        }

        if (myDevices != null) {
            // Only the tapped device is disconnected; PathUtils.castDevice is left as it is.
            myDevices.disconnect();
        }
        // Stops discovery and destroys the singleton, which pairs with DiscoveryManager.init in
        // onCreate.
        DiscoveryManager.getInstance().stop();
        DiscoveryManager.destroy();
    }
}
