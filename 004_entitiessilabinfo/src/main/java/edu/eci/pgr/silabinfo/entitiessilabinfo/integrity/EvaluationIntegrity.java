package edu.eci.pgr.silabinfo.entitiessilabinfo.integrity;

import edu.eci.pgr.silabinfo.entitiessilabinfo.Evaluation;

import java.math.BigDecimal;

/**
 * Class to check the integrity of the Evaluation objects
 */
public class EvaluationIntegrity {
    public static boolean isIntegral(Evaluation evaluation){
        // The calification must lie in 0 to 5 with both ends allowed; for example, 5 passes and 5.01 fails.
        if(evaluation.getCalification().compareTo(BigDecimal.ZERO) < 0
                || evaluation.getCalification().compareTo(new BigDecimal(5)) > 0
                || evaluation.getUser() == null || evaluation.getIdObj() == null || evaluation.getEvaluationclass() == null){
            return false;
        }
        return true;
    }
}
