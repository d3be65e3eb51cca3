package download;

public class DownloadDialog {
    public static class DownloadDialogListener {
    }
}
