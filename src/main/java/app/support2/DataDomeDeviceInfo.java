/*
 * Gathers device data for a form payload. Operating system and build values are read once in a
 * static block. Each instance then records screen size and density and, when camera permission is
 * held, details of the first camera. buildPayload reads these fields together with the SDK config
 * and adds them in a fixed order to a form builder, whose two fields produce the returned o_2.
 */
package app.support2;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import co.datadome.sdk.DataDomeEvent;
import co.datadome.sdk.DataDomeSDKListener;

import fo.n_2;
import fo.o_2;

import app.adapters.CameraAuthResult;
import app.config.ActivityBinding;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DataDomeDeviceInfo {

    public static final String osCodename;
    public static final String osRelease;
    public static final int sdkInt;

    public static final String deviceModel;
    public static final String deviceProduct;
    public static final String deviceManufacturer;
    public static final String deviceCodename;
    public static final String deviceHardware;
    public static final String deviceFingerprint;
    public static final String deviceTags;

    public final ActivityBinding sdkConfig;
    public final CameraAuthResult cameraAuth;
    public final FragmentBrowseMap screenSize;

    static {
        osRelease = Build.VERSION.RELEASE;

        // getFields lists the public VERSION_CODES constants. The loop keeps the name of the first
        // constant whose value equals the running SDK level, so level 30 yields "R". If nothing
        // matches, the name stays "". A field that cannot be read as an int is skipped.
        Field[] fields = Build.VERSION_CODES.class.getFields();

        sdkInt = Build.VERSION.SDK_INT;

        String codename = "";
        for (Field field : fields) {
            try {
                if (field.getInt(null) == Build.VERSION.SDK_INT) {
                    codename = field.getName();
                    break;
                }
            } catch (Exception ignored) {
            }
        }
        osCodename = codename;

        deviceModel = Build.MODEL;
        deviceProduct = Build.PRODUCT;
        deviceManufacturer = Build.MANUFACTURER;
        deviceCodename = Build.DEVICE;
        deviceHardware = Build.HARDWARE;
        deviceFingerprint = Build.FINGERPRINT;
        deviceTags = Build.TAGS;
    }

    /**
     * When the application reference has been cleared, error 504 goes to the listener once in the
     * screen step and again in the camera step, so a listener can receive it twice.
     */
    public DataDomeDeviceInfo(DataDomeSDKListener listener, WeakReference appRef, ActivityBinding config) {
        FragmentBrowseMap screenSizeResult;
        this.sdkConfig = config;
        if (appRef.get() == null) {
            if (listener != null) {
                listener.onError(504, "Empty application context.");
            }
            screenSizeResult = null;
        } else {
            WindowManager windowManager = (WindowManager) ((Application) appRef.get())
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display;
            if (windowManager != null && (display = windowManager.getDefaultDisplay()) != null) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Density comes from densityDpi. getSize then writes the display width and height
                // into this object's x and y.
                screenSizeResult = new FragmentBrowseMap(outMetrics.densityDpi);
                display.getSize(screenSizeResult);

                // Negative sizes are clamped to 0, so the payload never reports a negative
                // dimension.
                if (screenSizeResult.x < 0) {
                    screenSizeResult.x = 0;
                }
                if (screenSizeResult.y < 0) {
                    screenSizeResult.y = 0;
                }
            } else {
                // With no window manager or default display, density is recorded as 0.
                screenSizeResult = new FragmentBrowseMap(0);
            }
        }
        screenSize = screenSizeResult;

        // This empty object is the camera info whenever permission is missing or the camera lookup
        // fails.
        t.f_2 params = new t.f_2();

        CameraAuthResult cameraAuthResult;
        if (appRef.get() == null) {
            if (listener != null) {
                listener.onError(504, "Empty application context.");
            }
            cameraAuthResult = new CameraAuthResult(false, params);
        } else {
            boolean cameraHasReadPermission;
            // Passes only when the context holds the camera permission, so camera details are read
            if (appRef.get() != null && x2.i_2.a((Context) appRef.get(), Manifest.permission.CAMERA) == 0) {
                cameraHasReadPermission = true;
            } else {
                cameraHasReadPermission = false;
            }

            if (cameraHasReadPermission) {
                params = new t.f_2();
                try {
                    CameraManager cameraManager = (CameraManager) ((Application) appRef.get()).getSystemService(
                            Context.CAMERA_SERVICE);
                    if (cameraManager != null) {
                        String[] ids = cameraManager.getCameraIdList();
                        if (ids.length > 0) {
                            // Only the first listed camera is inspected. Any exception, such as a
                            // camera access error, leaves the empty object in place while the
                            // permission flag stays true.
                            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(ids[0]);
                            params = buildCameraInfo(characteristics);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            cameraAuthResult = new CameraAuthResult(cameraHasReadPermission, params);
        }
        cameraAuth = cameraAuthResult;
    }

    /**
     * The "name" entry is added only on API 28 and above, where INFO_VERSION exists. A missing
     * flash value counts as false, so "flash" is always present as "true" or "false".
     */
    public static t.f_2 buildCameraInfo(CameraCharacteristics characteristics) {
        t.f_2 key = new t.f_2();
        if (Build.VERSION.SDK_INT >= 28) {
            key.put("name", (String) characteristics.get(CameraCharacteristics.INFO_VERSION));
        }
        Boolean constant = (Boolean) characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (constant == null) {
            constant = false;
        }
        key.put("flash", constant ? "true" : "false");
        return key;
    }

    public final o_2 buildPayload() {

        // Null request and user-agent values become "" before they are added to the form.
        String requestType = (String) sdkConfig.request;
        if (requestType == null) {
            requestType = "";
        }

        String userAgent = (String) sdkConfig.userAgent;
        if (userAgent == null) {
            userAgent = "";
        }

        String eventsData;
        // A null event list is sent as "[]". Otherwise each event's customJsonString is collected
        // and ArrayList.toString joins them without added quotes, so two events give "[e1, e2]".
        if ((List) sdkConfig.events == null) {
            eventsData = "[]";
        } else {
            ArrayList<String> eventList = new ArrayList<>();
            for (DataDomeEvent event : (List<DataDomeEvent>) sdkConfig.events) {
                eventList.add(event.customJsonString());
            }
            eventsData = eventList.toString();
        }

        // %s renders the Boolean as "true" or "false" and the info object through its toString.
        // The result is placed inside quotes in the camera string, formatted with the default
        // locale.
        String cameraInfoStr = String.format(Locale.getDefault(), "{\"auth\":\"%s\", \"info\":\"%s\"}",
                Boolean.valueOf(cameraAuth.authorized), (Map) cameraAuth.info);
        // Build values are defaulted to "" in the same way, because Build fields can be null.
        String modelStr = deviceModel;
        if (modelStr == null) {
            modelStr = "";
        }
        String productStr = deviceProduct;
        if (productStr == null) {
            productStr = "";
        }
        String manufacturerStr = deviceManufacturer;
        if (manufacturerStr == null) {
            manufacturerStr = "";
        }
        String deviceStr = deviceCodename;
        if (deviceStr == null) {
            deviceStr = "";
        }
        String hardwareStr = deviceHardware;
        if (hardwareStr == null) {
            hardwareStr = "";
        }
        String fingerprintStr = deviceFingerprint;
        if (fingerprintStr == null) {
            fingerprintStr = "";
        }
        String tagsStr = deviceTags;
        if (tagsStr == null) {
            tagsStr = "";
        }

        // Numeric values below are turned into strings by concatenation with "", for example
        // sdkInt 30 becomes "30".
        n_2 formBuilder = new n_2();
        formBuilder.a("cid", (String) sdkConfig.clientId);
        formBuilder.a("ddv", "1.8.0");
        formBuilder.a("ddvc", (String) sdkConfig.appVersion);
        formBuilder.a("ddk", (String) sdkConfig.clientKey);
        formBuilder.a("request", requestType);
        formBuilder.a("os", "Android");
        formBuilder.a("osr", osRelease);
        formBuilder.a("osn", osCodename);
        formBuilder.a("osv", "" + sdkInt);
        formBuilder.a("ua", userAgent);
        formBuilder.a("screen_x", "" + screenSize.x);
        formBuilder.a("screen_y", "" + screenSize.y);
        formBuilder.a("screen_d", "" + screenSize.density);
        formBuilder.a("events", eventsData);
        formBuilder.a("camera", cameraInfoStr);
        formBuilder.a("mdl", modelStr);
        formBuilder.a("prd", productStr);
        formBuilder.a("mnf", manufacturerStr);
        formBuilder.a("dev", deviceStr);
        formBuilder.a("hrd", hardwareStr);
        formBuilder.a("fgp", fingerprintStr);
        formBuilder.a("tgs", tagsStr);
        return new o_2(formBuilder.a, formBuilder.b);
    }
}
