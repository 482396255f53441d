package belletia.plateapp.PlanesAlimenticios;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseIngredientesSpinner {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("food")
    @Expose
    private String food;
    @SerializedName("plan")
    @Expose
    private int plan;
    @SerializedName("comida")
    @Expose
    private int comida;
    @SerializedName("alimento")
    @Expose
    private int alimento;


    /**
     *
     * @return
     * The id
     */
    public int getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The food
     */
    public String getFood() {
        return food;
    }

    /**
     *
     * @param food
     * The food
     */
    public void setFood(String food) {
        this.food = food;
    }

    /**
     *
     * @return
     * The plan
     */
    public int getPlan() {
        return plan;
    }

    /**
     *
     * @param plan
     * The plan
     */
    public void setPlan(int plan) {
        this.plan = plan;
    }

    /**
     *
     * @return
     * The comida
     */
    public int getComida() {
        return comida;
    }

    /**
     *
     * @param comida
     * The comida
     */
    public void setComida(int comida) {
        this.comida = comida;
    }

    /**
     *
     * @return
     * The alimento
     */
    public int getAlimento() {
        return alimento;
    }

    /**
     *
     * @param alimento
     * The alimento
     */
    public void setAlimento(int alimento) {
        this.alimento = alimento;
    }


}
