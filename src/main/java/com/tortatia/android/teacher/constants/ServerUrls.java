package com.tortatia.android.teacher.constants;

import com.tortatia.android.teacher.QinTongApplication;
import com.tortatia.android.teacher.R;
import com.zero.commonLibrary.core.Server;

/**
 * The app's server and the state every request shares: the login token and the last located
 * region and address.
 */
public class ServerUrls implements Server {

    /**
     * Deep links of the app, e.g. qintongstaff://lessondetail?id=1
     */
    public static final String APP_SCHEME = "qintongstaff://";

    public static String ACCESS_TOKEN = "";

    public static String province;
    public static String city;
    public static String district;
    public static String pos_address;
    public static int provinceId;

    /**
     * The address is the setting R.string.server_host and ends with "/".
     */
    @Override
    public String getServerHost() {
        return QinTongApplication.getInstance().getString(R.string.server_host);
    }

    @Override
    public String getAccessToken() {
        return ACCESS_TOKEN;
    }
}
