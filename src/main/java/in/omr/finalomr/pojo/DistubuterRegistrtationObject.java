package in.omr.finalomr.pojo;

/**
 * Declares no fields, so an instance holds no state of its own.
 */
public class DistubuterRegistrtationObject {

}
