/*
 * Holds one ModelVer whose four int fields each carry a number for Book, Expense, Report and
 * Tenant.
 */
package cn.selvolix.lion.bean;

/**
 * Description:各模块版本号
 */
public class LionModelVers {

    private ModelVer modelVers;

    public ModelVer getModelVers() {
        return modelVers;
    }

    public void setModelVers(ModelVer modelVers) {
        this.modelVers = modelVers;
    }

    /**
     * ModelVer is an inner, non-static class, so creating one in code needs an enclosing
     * LionModelVers instance. Its fields are capitalised unlike their accessors, and each reads 0
     * until set.
     */
    public class ModelVer {
        private int Book;
        private int Expense;
        private int Report;
        private int Tenant;

        public int getExpense() {
            return Expense;
        }

        public void setExpense(int expense) {
            Expense = expense;
        }

        public int getBook() {
            return Book;
        }

        public void setBook(int book) {
            Book = book;
        }

        public int getTenant() {
            return Tenant;
        }

        public void setTenant(int tenant) {
            Tenant = tenant;
        }

        public int getReport() {
            return Report;
        }

        public void setReport(int report) {
            Report = report;
        }
    }


}
