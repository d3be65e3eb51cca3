package listener;

public class DownloadTaskListener {
}
