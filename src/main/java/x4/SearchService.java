/*
 * Retrofit declaration of a form-encoded POST to a URL supplied by the caller, sending
 * readerBookId and data as form fields. The Continuation parameter and Object return are how a
 * Kotlin suspend function looks from Java, so Retrofit runs the call as a coroutine that yields an
 * ApiResponse of SearchData.
 */
package x4;

import com.evveza.adreader.bean.ApiResponse;

import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import app.model3.SearchResponse;

import annotations4.NotNull;
import annotations4.Nullable;

public interface SearchService {

    @Nullable
    @POST
    @FormUrlEncoded
    Object searchIndex(@NotNull @Url String url, @Field("readerBookId") int readerBookId, @Field("data") @NotNull String data, @NotNull Continuation<? super ApiResponse<SearchResponse.SearchData>> continuation);
}
