/*
 * Logs events through the Facebook SDK's AppEventsLogger. When the view is created, the spinner is
 * filled by reflecting over AppEventsConstants, keeping static String fields named EVENT_NAME_*.
 * They are stored in two parallel lists: constant names to show and their values to send. Sending
 * takes the selected value, or the custom name when that value is empty, and logs it. The result
 * text only confirms that the call was made, because the SDK gives no synchronous receipt.
 */
package com.evveza.adreader.tools;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.evveza.adreader.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * SDK 上报调试：使用 AppEventsConstants 中的标准事件名，通过 Facebook SDK 上报
 */
public class SdkReportFragment extends Fragment {

    private Spinner spinner_standard_event;
    private EditText et_sdk_custom_event;
    private EditText et_sdk_result;

    /**
     * eventLabels and eventValues stay index-aligned, so a spinner position built from the labels
     * selects the matching value to send.
     */
    private final List<String> eventLabels = new ArrayList<>();
    private final List<String> eventValues = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_facebook_sdk_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        spinner_standard_event = view.findViewById(R.id.spinner_standard_event);
        et_sdk_custom_event = view.findViewById(R.id.et_sdk_custom_event);
        et_sdk_result = view.findViewById(R.id.et_sdk_result);
        loadStandardEvents();
        view.findViewById(R.id.btn_sdk_send).setOnClickListener(this::onSendClick);
    }

    private void onSendClick(View v) {
        sendCustomEvent();
    }

    private void loadStandardEvents() {
        eventLabels.add("-- 请选择或使用自定义 --");
        // The placeholder gets an empty value, so selecting it makes sendCustomEvent fall back to
        // the custom field.
        eventValues.add("");
        try {
            Field[] fields = AppEventsConstants.class.getDeclaredFields();
            for (Field f : fields) {
                if (f.getType() != String.class) continue;
                if (!f.getName().startsWith("EVENT_NAME_")) continue;
                // get(null) reads a static field; a non-static field would throw, and the catch
                // below would then keep the entries added so far.
                String value = (String) f.get(null);
                if (value != null) {
                    eventLabels.add(f.getName());
                    eventValues.add(value);
                }
            }
        } catch (Exception e) {
            // The error row carries an empty value and behaves like the placeholder when chosen.
            eventLabels.add("(反射失败: " + e.getMessage() + ")");
            eventValues.add("");
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, eventLabels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_standard_event.setAdapter(adapter);
    }

    private void sendCustomEvent() {
        String eventName = "";
        int pos = spinner_standard_event.getSelectedItemPosition();
        // The bounds check guards against -1 when nothing is selected, so eventName stays empty in
        // that case.
        if (pos >= 0 && pos < eventValues.size()) {
            eventName = eventValues.get(pos);
        }
        String customEventName = et_sdk_custom_event.getText() != null ? et_sdk_custom_event.getText().toString().trim() : "";
        if (TextUtils.isEmpty(eventName)) {
            eventName = customEventName;
        }
        if (TextUtils.isEmpty(eventName)) {
            Toast.makeText(requireContext(), "请选择标准事件或填写自定义事件名", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // A new logger is created for each send, using the fragment's context.
            AppEventsLogger logger = AppEventsLogger.newLogger(requireContext());
            logger.logEvent(eventName);
            et_sdk_result.setText("已发送: " + eventName + "\n(SDK 为异步上报，无同步回执,注意需要开启vpn上传)");
        } catch (Exception e) {
            // Only exceptions thrown during the call itself reach here; a null message is shown as
            // an empty string.
            et_sdk_result.setText("发送异常: " + (e.getMessage() != null ? e.getMessage() : ""));
        }
    }
}
