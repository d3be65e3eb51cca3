package app.ad.annotation;

public class fyfi_2 {
}
