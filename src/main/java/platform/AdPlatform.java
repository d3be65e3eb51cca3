package platform;

public class AdPlatform {
}
