package adcommon;

public class AdErrorMessages {
}
