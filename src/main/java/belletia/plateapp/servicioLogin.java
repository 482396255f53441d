/*
 * Retrofit interface that declares the HTTP calls used by the app: form-encoded login and signup
 * posts, lookups for recipes, tips, info and terms, and a JSON-body recipe upload. The shown
 * activities pass END_POINT to ApiClient together with this interface to get an instance to call.
 */
package belletia.plateapp;

import belletia.plateapp.PlanesAlimenticios.IngredientesSpinner;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface servicioLogin {
    /**
     * The value is read once, when the interface is initialised. The system property
     * plateapp.endpoint, if set, replaces the built-in default base URL.
     */
    public final static  String END_POINT = System.getProperty("plateapp.endpoint", "http://203.0.113.10:3000/");
    @FormUrlEncoded
    @POST("/login/")
    Call<Usuario> doLogin(
            @Field("email") String email,
            @Field("password") String pwd
    );

    @FormUrlEncoded
    @POST("/users/")
    Call<Registro> doSignup(
            @Field("email") String email,
            @Field("password") String pwd,
            @Field("name") String name,
            @Field("gender") String gender,
            @Field("age") String age,
            @Field("weight") String weight,
            @Field("height") String height
    );

    @GET("/recipes/")
    Call<Recetas> getRecetas();

    @GET
    Call<Ingredientes> getIngredientesReceta(@Url() String idReceta);

    @GET
    Call<Pasos> getPasosReceta(@Url() String idReceta);

    @GET
    Call<IngredientesSpinner> getIngredientesSpinner(@Url() String buscar);

    @POST("/recipes/")
    Call<LoadReceta> cargarReceta(@Body Receta receta);

    @GET("/info/")
    Call<InformacionNutricional> getInformacionNutricional();

    @GET("/tips/")
    Call<Consejos> getConsejos();

    @GET("/data/1")
    Call<TerminosYCondiciones> getTerminosYCodiciones();

}
