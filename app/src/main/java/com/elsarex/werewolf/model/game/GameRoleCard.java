/*
 * Describes one commodity entry with an id, a name, a type, a payment type and amount, and three
 * further ints named status, state and weight. Every value is stored exactly as set. The class
 * does no pricing, filtering or ordering of its own.
 */
package com.elsarex.werewolf.model.game;

public class GameRoleCard {

    private int commodity_id;
    /**
     * commodity_name is null until set, unlike the int fields, which start at 0.
     */
    private String commodity_name;
    private int commodity_type;
    private int payment_type;
    /**
     * payment_amount has no bounds check, so zero or negative amounts are stored unchanged. Any
     * combination with payment_type is left to the caller.
     */
    private int payment_amount;
    /**
     * status and state are separate fields with separate accessors; setting one leaves the other
     * untouched.
     */
    private int status;
    private int state;
    /**
     * weight is only stored here; nothing in this class sorts or compares entries by it.
     */
    private int weight;

    public int getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public int getCommodity_type() {
        return commodity_type;
    }

    public int getPayment_amount() {
        return payment_amount;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public int getWeight() {
        return weight;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setCommodity_type(int commodity_type) {
        this.commodity_type = commodity_type;
    }

    public void setPayment_amount(int payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
