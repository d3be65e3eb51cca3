package language;

public class LanguageSwitcher {
}
