/*
 * Sends a test event to a Facebook Pixel through FaceBookReportManager and shows the callback
 * result in a text field. The parse button pulls a Pixel ID and token out of pasted multi-line
 * text in two passes. The first pass reads labelled "name: value" lines. The second pass matches
 * bare lines by shape, but only for values still missing. The test button resolves the event name
 * from the spinner or the custom field, checks that all three inputs are filled, and sends. The
 * listener posts its outcome to the UI thread through the hosting activity.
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

import com.evveza.adreader.R;
import com.evveza.adreader.deeplink.FaceBookReportManager;

/**
 * Pixel 上报调试：填写 Pixel ID 与 Token，可解析复制内容后发测试事件
 */
public class PixelReportFragment extends Fragment {

    /** 向 Facebook 上报的标准事件名 */
    private static final String[] EVENT_NAMES = {
            "AddPaymentInfo",
            "AddToCart",
            "AddToWishlist",
            "CompleteRegistration",
            "Contact",
            "CustomizeProduct",
            "Donate",
            "FindLocation",
            "InitiateCheckout",
            "Lead",
            "Purchase",
            "Schedule",
            "Search",
            "StartTrial",
            "SubmitApplication",
            "Subscribe",
            "ViewContent"
    };

    /**
     * These views are bound in onViewCreated and are read only by the click handlers, so the
     * handlers assume the view already exists.
     */
    private EditText et_pixel_parse_input;
    private Spinner spinner_pixel_standard_event;
    private EditText et_pixel_event_name;
    private EditText et_pixel_id;
    private EditText et_pixel_token;
    private EditText et_pixel_result;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_facebook_pixel_report, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_pixel_parse_input = view.findViewById(R.id.et_pixel_parse_input);
        spinner_pixel_standard_event = view.findViewById(R.id.spinner_pixel_standard_event);
        et_pixel_event_name = view.findViewById(R.id.et_pixel_event_name);
        et_pixel_id = view.findViewById(R.id.et_pixel_id);
        et_pixel_token = view.findViewById(R.id.et_pixel_token);
        et_pixel_result = view.findViewById(R.id.et_pixel_result);
        view.findViewById(R.id.btn_pixel_parse).setOnClickListener(this::onParseClick);

        // 事件名 Spinner：-- 请选择或使用自定义 -- + EVENT_NAMES
        String[] spinnerItems = new String[EVENT_NAMES.length + 1];
        // The placeholder sits at index 0, so spinner position p maps to EVENT_NAMES[p - 1] and
        // position 0 means no standard event is chosen.
        spinnerItems[0] = "-- 请选择或使用自定义 --";
        for (int i = 0; i < EVENT_NAMES.length; i++) {
            spinnerItems[i + 1] = EVENT_NAMES[i];
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, spinnerItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_pixel_standard_event.setAdapter(adapter);

        view.findViewById(R.id.btn_pixel_test).setOnClickListener(this::onTestClick);
    }

    private void onParseClick(View v) {
        parsePastedText();
    }

    private void onTestClick(View v) {
        sendTestEvent();
    }

    private void parsePastedText() {
        // Null text is treated as empty, so blank or whitespace-only input stops here with a hint.
        String text = et_pixel_parse_input.getText() != null ? et_pixel_parse_input.getText().toString() : "";
        if (TextUtils.isEmpty(text.trim())) {
            Toast.makeText(requireContext(), "请先粘贴内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Splitting on "\n" alone still handles "\r\n" text, because the trim below removes the
        // trailing "\r".
        String[] lines = text.split("\n");
        String foundPixelId = null;
        String foundToken = null;

        for (String line : lines) {
            String trimmed = line.trim();
            if (trimmed.isEmpty()) continue;
            String lower = trimmed.toLowerCase();
            // The label match is case-insensitive and needs "pixel" and "id" anywhere in the line.
            // The value is taken after the first full-width colon, or the first ASCII colon if
            // there is none, and keeps only its digits. For example, "Pixel ID: 123 456 7890"
            // gives "1234567890", which has 10 digits and is accepted. Fewer than 10 digits are
            // ignored, and a later matching line overwrites an earlier one.
            if (lower.contains("pixel") && lower.contains("id")) {
                int i = trimmed.indexOf('：');
                if (i < 0) i = trimmed.indexOf(':');
                if (i >= 0) {
                    String value = trimmed.substring(i + 1).trim();
                    StringBuilder digits = new StringBuilder();
                    for (char c : value.toCharArray()) {
                        if (Character.isDigit(c)) digits.append(c);
                    }
                    if (digits.length() >= 10) foundPixelId = digits.toString();
                }
            } else if (lower.contains("token")) {
                int i = trimmed.indexOf('：');
                if (i < 0) i = trimmed.indexOf(':');
                if (i >= 0) {
                    foundToken = trimmed.substring(i + 1).trim();
                    // A value shorter than 50 characters sets foundToken back to null, which also
                    // clears a token found on an earlier line.
                    if (foundToken.length() < 50) foundToken = null;
                }
            }
        }

        // The fallback pass runs only when a value is still missing. The null checks make the
        // first matching bare line win. An ID must be the whole trimmed line and 10 to 20 digits
        // long. A token must start with "EAA" and be longer than 80 characters.
        if (foundPixelId == null || foundToken == null) {
            for (String line : lines) {
                String trimmed = line.trim();
                if (trimmed.isEmpty()) continue;
                if (foundPixelId == null && trimmed.matches("\\d{10,20}")) {
                    foundPixelId = trimmed;
                } else if (foundToken == null && trimmed.startsWith("EAA") && trimmed.length() > 80) {
                    foundToken = trimmed;
                }
            }
        }

        // Only values that were found overwrite the fields, so anything already typed stays if the
        // parse misses it.
        if (foundPixelId != null) et_pixel_id.setText(foundPixelId);
        if (foundToken != null) et_pixel_token.setText(foundToken);
        // Finding even one of the two values counts as success for the toast.
        if (foundPixelId != null || foundToken != null) {
            Toast.makeText(requireContext(), "已解析并填入下方输入框", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(requireContext(), "未识别到 Pixel ID 或 Token，请检查格式", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendTestEvent() {
        String eventName = "";
        int pos = spinner_pixel_standard_event.getSelectedItemPosition();
        // This check excludes position 0, the placeholder, and -1, which Spinner returns when
        // nothing is selected; either case leaves eventName empty.
        if (pos > 0 && pos <= EVENT_NAMES.length) {
            eventName = EVENT_NAMES[pos - 1];
        }
        String customEventName = et_pixel_event_name.getText() != null ? et_pixel_event_name.getText().toString().trim() : "";
        // A chosen standard event takes priority, and the custom name is used only while the
        // placeholder is selected.
        if (TextUtils.isEmpty(eventName)) {
            eventName = customEventName;
        }
        String pixelId = et_pixel_id.getText() != null ? et_pixel_id.getText().toString().trim() : "";
        String token = et_pixel_token.getText() != null ? et_pixel_token.getText().toString().trim() : "";

        if (TextUtils.isEmpty(eventName)) {
            Toast.makeText(requireContext(), "请选择标准事件或填写自定义事件名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Values are only checked for being non-empty here, so hand-typed input skips the format
        // rules applied by parsing.
        if (TextUtils.isEmpty(pixelId) || TextUtils.isEmpty(token)) {
            Toast.makeText(requireContext(), "请填写 Pixel ID 和 Token", Toast.LENGTH_SHORT).show();
            return;
        }

        // This text stays visible until one of the listener callbacks replaces it.
        et_pixel_result.setText("请求中...");
        FaceBookReportManager.ReportListener listener = new FaceBookReportManager.ReportListener() {
            @Override
            public void onSuccess(String eventName, String trackType) {
                // getActivity() returns null once the fragment is detached, so a late callback is
                // dropped instead of touching the UI.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> showSuccess(eventName, trackType));
            }

            @Override
            public void onFailure(int code, String message) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> showFailure(code, message));
            }

            private void showSuccess(String eventName, String trackType) {
                et_pixel_result.setText("成功\n" + eventName + "\n\n" + trackType);
            }

            private void showFailure(int code, String message) {
                et_pixel_result.setText("失败\ncode: " + code + "\nmessage: " + message);
            }
        };
        // Nothing is returned synchronously; the outcome arrives only through the listener, and
        // the fourth argument is passed as an empty string.
        FaceBookReportManager.sendFacebookEvent(eventName, pixelId, token, "", listener);
    }
}
