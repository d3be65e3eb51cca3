package response;

public class AdResponse {
}
