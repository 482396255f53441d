package belletia.plateapp;

/**
 * Reply of POST /users/. signupActivity reads only the status code, so no field of the new user
 * is kept.
 */
public class Registro {
}
