package template;

public class AdTemplate {
}
