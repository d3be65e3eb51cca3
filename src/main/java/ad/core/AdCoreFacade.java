package ad.core;

public class AdCoreFacade {
}
