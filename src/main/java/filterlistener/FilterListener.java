package filterlistener;

/** Told about each text a filter rejects. */
public interface FilterListener {
    void onFiltered(String text);
}
