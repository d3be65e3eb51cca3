package login;

public class LoginSwitch {
}
