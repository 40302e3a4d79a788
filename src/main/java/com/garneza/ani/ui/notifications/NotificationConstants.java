/*
 * Holds the integer codes and string keys shared by the notification receiver, the helper and
 * HomeActivity intents. These are small type codes 1 to 6, operation codes derived from codeBase,
 * two broadcast action names and the extra keys. All string constants are computed once at class
 * initialization through RemoteStringProvider.xorDecode.
 */
package com.garneza.ani.ui.notifications;

import com.garneza.ani.util.PathUtils;
import com.garneza.ani.util.RemoteStringProvider;

/**
 * 通知相关常量定义类
 */
public class NotificationConstants {
    // 通用常量
    public static final int codeBase = 100;
    
    // 通知类型常量
    public static final int codeOne = 1;
    
    public static final int codeTwo = 2;
    
    public static final int codeThree = 3;
    
    public static final int codeFour = 4;
    
    public static final int codeSix = 6;
    
    // 操作类型常量
    public static final int codeLoginCheck = codeBase + 901;
    
    public static final int codeOpenActivity = codeBase + 902;
    
    public static final int codeRetry = codeBase + 903;
    
    public static final int codeLoad = codeBase + 904;
    
    public static final int codeUpdate = codeBase + 905;
    
    public static final int codeSync = codeBase + 906;
    
    public static final int codeReset = codeBase + 907;
    
    // 广播Action常量
    public static final String actionName = PathUtils.imageSuffix + 
        RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
    
    public static final String actionNameAlt = PathUtils.imageSuffix + 
        RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
    
    // Intent Extra Key常量
    public static final String typeExtraKey = RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
    
    public static final String flagExtraKey = RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
    
    public static final String textExtraKey = RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
    
    public static final String urlExtraKey = RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
    
    public static final String midExtraKey = RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
    
    public static final String extraKeyH = RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
    
    public static final String extraKeyI = RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
    
    public static final String extraKeyJ = RemoteStringProvider.xorDecode(new byte[] {}, new byte[] {});
}
