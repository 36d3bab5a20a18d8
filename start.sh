#!/usr/bin/env bash
# Arranca Silabinfo en esta maquina: MariaDB con el esquema, GreenMail (en lugar del servidor de
# correo de la escuela) y el WAR de 001_silabinfo en Jetty (http://localhost:8080/).
set -euo pipefail
cd "$(dirname "$0")"

if ! mariadb -h127.0.0.1 -uroot -e 'SELECT 1' >/dev/null 2>&1; then
	start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
	for i in $(seq 1 60); do
		mariadb -h127.0.0.1 -uroot -e 'SELECT 1' >/dev/null 2>&1 && break
		sleep 1
	done
fi
# El esquema se carga solo si la base no existe; RESET_DB=1 la vuelve a crear vacia.
if [ "${RESET_DB:-0}" = 1 ] || ! mariadb -h127.0.0.1 -uroot -e 'USE silabinfo_nuev' 2>/dev/null; then
	mariadb -h127.0.0.1 -uroot < 001_silabinfo/src/main/sql/silabinfo_nuev.sql
fi

mvn -q -B install -DskipTests
mvn -q -B dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target
GREENMAIL_USERS=${GREENMAIL_USERS:-alumno1:clave1@mail.school.example,profe1:clave2@school.example}
java -Dgreenmail.setup.test.all -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.users.login=email -Dgreenmail.api.port=8090 \
	-Dgreenmail.users="$GREENMAIL_USERS" -jar target/greenmail-standalone-1.6.15.jar > target/greenmail.log 2>&1 &
GREENMAIL_PID=$!
trap 'kill $GREENMAIL_PID' EXIT

cd 001_silabinfo
mvn -B jetty:run
