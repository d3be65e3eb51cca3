package filterlistener;

public class FilterListener {
}
