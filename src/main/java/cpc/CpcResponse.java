package cpc;

public class CpcResponse {
}
