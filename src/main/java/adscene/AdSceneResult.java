package adscene;

public class AdSceneResult {
}
