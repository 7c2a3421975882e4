# Run before mvn: unpacks libs.lock into target/classes and builds the apk from res with R.java ids.
set -e
T=$PWD/target D=$PWD/target/deps
mkdir -p $T/gen $T/pub/values
if [ ! -e $D/done ]; then
  xargs -P2 -I@ mvn -q dependency:copy -Dartifact=@ -DoutputDirectory=$D < libs.lock
  for f in $D/*.aar; do unzip -qo $f -d ${f%.aar}; done
  for f in $D/*.jar $D/*/classes.jar; do unzip -qo $f -d $T/classes; done
  sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' $D/*/res/values/values.xml
  touch $D/done
fi
awk -v have="$(cat src/main/res/values/*; ls -R src/main/res)" 'BEGIN { print "<resources>" } END { print "</resources>" }
  /class/ { t = $5 } /int/ { n = $4; if (t == "style") gsub(/_/, ".", n)
  if (index(have, n)) printf "<public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", t, n, $6 }' \
  src/main/java/com/calberia/apk_sftp/R.java > $T/pub/values/public.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S $T/pub -S src/main/res $(printf -- '-S %s ' $D/*/res) -J $T/gen -F $T/apk_sftp.apk \
  --extra-packages $(sed -n 's/.* package="\([^"]*\).*/\1/p' $D/*/AndroidManifest.xml | paste -sd:)
rm $T/gen/com/calberia/apk_sftp/R.java
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
