package threading;

public @interface UiThread {
}
