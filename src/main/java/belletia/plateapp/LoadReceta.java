package belletia.plateapp;

/**
 * Reply of POST /recipes/. CrearReceta reads only the status code, so the new recipe's id is not
 * kept.
 */
public class LoadReceta {
}
