package net.sign;

public class UrlBuilder {
}
