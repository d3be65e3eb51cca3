package download;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evveza.sea.api.model.ApiAppInfo;

/**
 * Asks before an ad's app is downloaded: shows the title with links to the app's privacy policy
 * and permission list, and a download button. The listener hears the links, the confirmation
 * (onDownloadConfirmed) and a plain dismissal (onDismiss).
 */
public class DownloadDialog extends DialogFragment {

    private ApiAppInfo appInfo;
    private String title;
    private DownloadDialogListener listener;
    private boolean confirmed;

    public interface DownloadDialogListener {
        void onPrivacyClick();

        void onPermissionClick();

        /** The download was confirmed. */
        void onDownloadConfirmed();

        /** Closed without confirming. */
        void onDismiss();
    }

    public static DownloadDialog newInstance(ApiAppInfo appInfo, String title) {
        DownloadDialog dialog = new DownloadDialog();
        dialog.appInfo = appInfo;
        dialog.title = title;
        return dialog;
    }

    public void setListener(DownloadDialogListener listener) {
        this.listener = listener;
    }

    public ApiAppInfo getAppInfo() {
        return appInfo;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout links = new LinearLayout(requireContext());
        links.setOrientation(LinearLayout.HORIZONTAL);
        links.setGravity(Gravity.CENTER);
        TextView privacy = new TextView(requireContext());
        privacy.setText("隐私政策");
        privacy.setPadding(24, 24, 24, 24);
        privacy.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPrivacyClick();
            }
        });
        TextView permission = new TextView(requireContext());
        permission.setText("权限列表");
        permission.setPadding(24, 24, 24, 24);
        permission.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPermissionClick();
            }
        });
        links.addView(privacy);
        links.addView(permission);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title == null || title.isEmpty() ? "下载应用" : title)
                .setView(links)
                .setPositiveButton("立即下载", (d, which) -> {
                    confirmed = true;
                    if (listener != null) {
                        listener.onDownloadConfirmed();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!confirmed && listener != null) {
            listener.onDismiss();
        }
    }
}
