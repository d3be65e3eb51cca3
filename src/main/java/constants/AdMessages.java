package constants;

public class AdMessages {
}
