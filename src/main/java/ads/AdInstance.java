package ads;

public class AdInstance {
}
