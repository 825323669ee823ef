/*
 * Gson model of a student's grade book, nested as categories that hold gradable items. The only
 * logic is getGradeInPercentage, which turns an item's score into a percentage of its total.
 */
package com.valrorio.winjigo.parentmoe.domain.models.gradebook;

import java.util.ArrayList;

/**
 * One student's grade book: categories, each with its gradable items. Gson fills the fields by
 * their (PascalCase) names.
 */
public class GradeResponseSingleStudent {

    public ArrayList<UserGradeCategories> UserGradeCategories;

    public static class UserGradeCategories {
        public String Name;
        /**
         * The category's share of the total, as the server writes it (for example "40" or "12.5").
         */
        public String Weight;
        /**
         * Filled from the JSON string by constant name; a name that matches no constant leaves it
         * null.
         */
        public GradeCalculationMode CalculationMode;
        public ArrayList<UserGradableItems> UserGradableItems;
    }

    public static class UserGradableItems {
        /**
         * A mapped item takes its grade from elsewhere and is shown read-only.
         */
        public boolean IsMapped;
        public String ItemName;
        /**
         * Index of the scale colour (see UIUtils.getColorIntFromColorIndex).
         */
        public int ScaleColor;
        /**
         * The scale label; "[[Undefined]]" when the score matches no label.
         */
        public String GradeScale;
        /**
         * The score as written by the server, or null when not graded yet.
         */
        public String UserScore;
        /**
         * Boxed Float, so a missing total stays null and can be told apart from 0.
         */
        public Float ItemTotalScore;

        /**
         * UserScore as a percentage of ItemTotalScore; 0 when either is missing or the total is 0.
         */
        public float getGradeInPercentage() {
            // These checks keep a null total from being unboxed and keep the score from being
            // divided by zero.
            if (UserScore == null || ItemTotalScore == null || ItemTotalScore == 0f)
                return 0f;
            // Example: UserScore "15" with a total of 20 gives 15 / 20 * 100 = 75. A UserScore
            // that is not a number makes parseFloat throw NumberFormatException.
            return Float.parseFloat(UserScore) / ItemTotalScore * 100f;
        }
    }
}
