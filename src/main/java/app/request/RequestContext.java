package app.request;

public class RequestContext {
}
