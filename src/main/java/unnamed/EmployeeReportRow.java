package unnamed;

/**
 * One employee of the employees report (524): the attendance counts of the period from the
 * query, then the salary, sales, purchases and commissions added by the report task.
 */
public final class EmployeeReportRow {
    public final String id;
    public final String nombre;
    public final String puesto;
    public final int asistencia;
    public final int falta;
    public final int retardo;
    public final int otro;
    public double salario;
    public double ventas;
    public double compras;
    public double comision;

    public EmployeeReportRow(String id, String nombre, String puesto, int asistencia, int falta, int retardo, int otro) {
        this.id = id;
        this.nombre = nombre;
        this.puesto = puesto;
        this.asistencia = asistencia;
        this.falta = falta;
        this.retardo = retardo;
        this.otro = otro;
    }
}
