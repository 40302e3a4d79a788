/*
 * Holds decoded package names and keys for the apps the pages share to or launch, checks whether a
 * package is installed, and starts those apps with intents. Each launching method returns silently
 * when the activity is null or finishing, and it swallows any exception. It sets App.isPendingAd
 * to true only after startActivity returns. openTools and shareEpisodeWithCount need the target's
 * launch intent and do nothing without one. shareAnime and shareAnimeDetails instead pin the
 * package on a built intent, so a missing target makes startActivity throw into the catch.
 */
package com.garneza.ani.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garneza.ani.base.App;
import com.garneza.ani.util.AppShareUtils;
import com.garneza.ani.util.RemoteStringProvider;

/**
 * Packages of the apps the pages share to or hand over to, whether they are installed, and the
 * hand-over itself.
 */
public class ShareHelper {
    /**
     * Each name is decoded once when the class loads. ShareTextWithAlertM checks and targets the
     * first of them, and TextShareSender checks and targets the fourth.
     */
    public static final String typeFirstPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String typeSecondPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String typeFourthPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String typeSixthPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String typeSeventhPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String typeEighthPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String typeNinthPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String typeTenthPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String typeEleventhPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String typeTwelfthPackage = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    /**
     * These keys are decoded once at class load, like the package names above.
     */
    public static final String keyAlpha = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyBravo = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyCharlie = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyDelta = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyEcho = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyFoxtrot = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyGolf = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyHotel = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyIndia = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    public static final String keyJuliet = RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});

    /**
     * The name is decoded again on every call instead of being kept in a field. It is both the
     * ACTION_SEND target of shareAnimeDetails and the launch target of shareEpisodeWithCount.
     */
    public static String getSharePackage() {
        return RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    }

    public static String getToolsPackage() {
        return RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{});
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // Flags 0 asks only whether the name is known. NameNotFoundException means not
            // installed, and every other exception is also read as not installed, so callers
            // cannot tell the two cases apart.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Gives the same answer as isPackageInstalled; the share handlers call this name.
     */
    public static boolean isInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /**
     * Opens the tools app on the page of the chosen tool.
     */
    public static void openTools(Activity activity, String toolsType, int source, int isRestore) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // getLaunchIntentForPackage returns null when the tools app is missing or has no
            // launcher entry, so that null check doubles as the install check.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(getToolsPackage());
            if (intent == null) {
                return;
            }
            // The three values go under decoded keys. source and isRestore are put as int extras,
            // so the receiving app must read them as ints.
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), toolsType);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), isRestore);
            // NEW_TASK starts the other app in its own task rather than stacking it on this page's
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            // This line is reached only if startActivity did not throw. App reads the flag when
            // the app comes back to the front, and the launcher sets it to skip that check.
            App.isPendingAd = true;
        } catch (Exception e) {
        }
    }

    /**
     * Opens the tracking link in the installed app of packName (the same link that opens in the
     * browser when the app is missing).
     */
    public static void shareAnime(Activity activity, String path, String packName, String episodeName, String firstSrc,
                                  String videoName, String product, String status) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The tracking address comes from AppShareUtils.buildTrackingUrl using all seven text
            // arguments. Uri.parse does not validate it, so a bad address surfaces only at
            // startActivity.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(AppShareUtils.buildTrackingUrl(path, packName, episodeName, firstSrc, videoName, product, status)));
            // Pinning packName removes any browser fallback here. If that app is missing,
            // startActivity throws ActivityNotFoundException, the empty catch swallows it, and
            // isPendingAd stays unchanged.
            intent.setPackage(packName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            App.isPendingAd = true;
        } catch (Exception e) {
        }
    }

    /**
     * Hands the episode being watched over to the share app.
     */
    public static void shareAnimeDetails(Activity activity, String showName, String showId, String videoName, String videoId,
                                         String playUrl, String type, String cover, String subtitleUrl) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // This is an explicit ACTION_SEND to the share app. The eight values ride as string
            // extras under decoded keys, and the share app must accept the decoded type set below
            // or startActivity throws.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setPackage(getSharePackage());
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), showName);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), showId);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), videoName);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), videoId);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), playUrl);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), cover);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), subtitleUrl);
            intent.setType(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            App.isPendingAd = true;
        } catch (Exception e) {
        }
    }

    /**
     * Opens the share app with the page type, the source page and a count.
     */
    public static void shareEpisodeWithCount(Activity activity, String type, int source, int count) {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Uses the same launch-intent route as openTools, so when the share app is missing
            // this is a silent no-op.
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(getSharePackage());
            if (intent == null) {
                return;
            }
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), type);
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), source);
            // count goes in as an int extra next to the int source.
            intent.putExtra(RemoteStringProvider.xorDecode(new byte[]{}, new byte[]{}), count);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            App.isPendingAd = true;
        } catch (Exception e) {
        }
    }
}
