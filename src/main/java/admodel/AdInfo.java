package admodel;

public class AdInfo {
}
